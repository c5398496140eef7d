-- Data of the stand-in shop server (ShopServer.java): schema and seed rows, loaded into an
-- in-memory H2 database (MySQL mode) every time the server starts.

CREATE TABLE generales (
	id INT AUTO_INCREMENT PRIMARY KEY,
	iva INT NOT NULL,
	gastosenvio DECIMAL(10,2) NOT NULL,
	pedidomin DECIMAL(10,2) NOT NULL,
	mail VARCHAR(100) NOT NULL,
	telf1 VARCHAR(20) NOT NULL,
	telf2 VARCHAR(20) NOT NULL
);

CREATE TABLE clientes (
	idcliente INT AUTO_INCREMENT PRIMARY KEY,
	usuario VARCHAR(50) NOT NULL UNIQUE,
	password VARCHAR(50) NOT NULL,
	correo VARCHAR(100) NOT NULL,
	direccion VARCHAR(150) NOT NULL DEFAULT '',
	poblacion VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE dispositivos (
	iddevice VARCHAR(255) PRIMARY KEY,
	idapp VARCHAR(100) NOT NULL,
	alta TIMESTAMP(0) NOT NULL DEFAULT LOCALTIMESTAMP(0)
);

CREATE TABLE categorias (
	refer VARCHAR(20) PRIMARY KEY,
	categoria VARCHAR(100) NOT NULL UNIQUE
);

CREATE TABLE subcategorias (
	id INT AUTO_INCREMENT PRIMARY KEY,
	categoria VARCHAR(100) NOT NULL,
	subcategoria VARCHAR(100) NOT NULL UNIQUE
);

-- categoria holds the product's subcategory; preciooferta 0 means no offer, which applies from
-- cantmin units on; tmsp is when the product was added
CREATE TABLE productos (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(150) NOT NULL,
	descripcion1 VARCHAR(1000) NOT NULL DEFAULT '',
	descripcion21 VARCHAR(200) NOT NULL DEFAULT '',
	descripcion22 VARCHAR(200) NOT NULL DEFAULT '',
	descripcion23 VARCHAR(200) NOT NULL DEFAULT '',
	descripcion24 VARCHAR(200) NOT NULL DEFAULT '',
	descripcion25 VARCHAR(200) NOT NULL DEFAULT '',
	existencias INT NOT NULL,
	categoria VARCHAR(100) NOT NULL,
	precio DECIMAL(10,2) NOT NULL,
	preciooferta DECIMAL(10,2) NOT NULL DEFAULT 0,
	cantmin INT NOT NULL DEFAULT 1,
	tmsp TIMESTAMP(0) NOT NULL
);

CREATE TABLE noticias (
	refer VARCHAR(20) PRIMARY KEY,
	texto VARCHAR(1000) NOT NULL,
	fecha DATE NOT NULL
);

CREATE TABLE tiendas (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(100) NOT NULL,
	ciudad VARCHAR(100) NOT NULL,
	direccion VARCHAR(150) NOT NULL,
	telefono1 VARCHAR(20) NOT NULL,
	telefono2 VARCHAR(20) NOT NULL DEFAULT '',
	correo VARCHAR(100) NOT NULL,
	horario1 VARCHAR(100) NOT NULL,
	horario2 VARCHAR(100) NOT NULL DEFAULT '',
	comentarios VARCHAR(500) NOT NULL DEFAULT '',
	lat DOUBLE NOT NULL,
	lon DOUBLE NOT NULL
);

-- pedido is the order's reference (the app sends its "yyyy-MM-dd HH:mm:ss" timestamp);
-- estado 1 = open, 2 = finished
CREATE TABLE pedidos (
	id INT AUTO_INCREMENT PRIMARY KEY,
	pedido VARCHAR(30) NOT NULL,
	idcliente INT NOT NULL,
	estado INT NOT NULL,
	fecha DATE NOT NULL,
	iva INT NOT NULL,
	gastosenvio DECIMAL(10,2) NOT NULL,
	precio DECIMAL(10,2) NOT NULL
);

CREATE TABLE lineaspedido (
	id INT AUTO_INCREMENT PRIMARY KEY,
	pedido VARCHAR(30) NOT NULL,
	idproducto INT NOT NULL,
	nombre VARCHAR(150) NOT NULL,
	precio DECIMAL(10,2) NOT NULL,
	cantidad INT NOT NULL
);

-- the mails the shop would have sent (no mail server here)
CREATE TABLE correos (
	id INT AUTO_INCREMENT PRIMARY KEY,
	destinatario VARCHAR(100),
	asunto VARCHAR(200) NOT NULL,
	cuerpo VARCHAR(10000) NOT NULL,
	enviado TIMESTAMP(0) NOT NULL DEFAULT LOCALTIMESTAMP(0)
);

INSERT INTO generales (iva, gastosenvio, pedidomin, mail, telf1, telf2) VALUES
	(21, 4.95, 30.00, 'pedidos@catalogo.example', '912 345 678', '600 123 456');

INSERT INTO clientes (usuario, password, correo, direccion, poblacion) VALUES
	('maria', 'maria2024', 'maria@correo.example', 'Calle Mayor 10, 2º B', 'Madrid'),
	('jorge', 'jorge2024', 'jorge@correo.example', 'Avenida de la Constitución 5', 'Sevilla');

INSERT INTO categorias (refer, categoria) VALUES
	('1', 'Informática'),
	('2', 'Hogar'),
	('3', 'Deportes');

INSERT INTO subcategorias (categoria, subcategoria) VALUES
	('Informática', 'Portátiles'),
	('Informática', 'Tablets'),
	('Informática', 'Accesorios'),
	('Hogar', 'Cocina'),
	('Hogar', 'Iluminación'),
	('Deportes', 'Ciclismo'),
	('Deportes', 'Running');

INSERT INTO productos (id, nombre, descripcion1, descripcion21, descripcion22, descripcion23, descripcion24, descripcion25,
		existencias, categoria, precio, preciooferta, cantmin, tmsp) VALUES
	(1, 'Portátil Ultraligero 14"', 'Portátil de 1,2 kg con pantalla de 14 pulgadas y batería para toda la jornada.',
		'Procesador de 8 núcleos', '16 GB de RAM', 'SSD de 512 GB', 'Pantalla 14" Full HD', 'Wi-Fi 6',
		12, 'Portátiles', 799.00, 699.00, 1, DATEADD(DAY, -3, LOCALTIMESTAMP(0))),
	(2, 'Portátil Gaming 15,6"', 'Portátil para juegos con gráfica dedicada y pantalla de 144 Hz.',
		'Gráfica dedicada de 8 GB', '32 GB de RAM', 'SSD de 1 TB', 'Teclado retroiluminado', '',
		4, 'Portátiles', 1199.00, 0, 1, TIMESTAMP '2023-11-10 10:00:00'),
	(3, 'Tablet 10" 64 GB', 'Tablet de 10 pulgadas para el día a día.',
		'Pantalla de 10"', '64 GB ampliables', 'Batería de 7000 mAh', '', '',
		20, 'Tablets', 249.00, 0, 1, TIMESTAMP '2023-09-05 12:30:00'),
	(4, 'Tablet Infantil 7"', 'Tablet resistente con funda protectora y control parental.',
		'Funda antigolpes', 'Control parental', '', '', '',
		9, 'Tablets', 99.00, 89.00, 1, TIMESTAMP '2023-10-20 09:15:00'),
	(5, 'Ratón Inalámbrico', 'Ratón óptico inalámbrico con receptor USB. Oferta a partir de 3 unidades.',
		'Receptor USB', 'Pilas incluidas', '', '', '',
		50, 'Accesorios', 19.90, 14.90, 3, DATEADD(DAY, -10, LOCALTIMESTAMP(0))),
	(6, 'Teclado Mecánico', 'Teclado mecánico con distribución española.',
		'', '', '', '', '',
		0, 'Accesorios', 59.90, 0, 1, TIMESTAMP '2023-08-01 17:45:00'),
	(7, 'Sartén Antiadherente 28 cm', 'Sartén de aluminio forjado apta para inducción.',
		'Apta para inducción', 'Mango ergonómico', '', '', '',
		30, 'Cocina', 24.95, 0, 1, DATEADD(DAY, -2, LOCALTIMESTAMP(0))),
	(8, 'Juego de Cuchillos', 'Cinco cuchillos de acero inoxidable con taco de madera.',
		'Acero inoxidable', 'Taco de madera', '5 piezas', '', '',
		15, 'Cocina', 24.95, 0, 1, DATEADD(DAY, -15, LOCALTIMESTAMP(0))),
	(9, 'Lámpara de Pie LED', 'Lámpara de pie regulable para salón.',
		'Luz regulable', '', '', '', '',
		8, 'Iluminación', 64.00, 0, 1, TIMESTAMP '2023-12-01 11:00:00'),
	(10, 'Bombillas LED E27 (pack 4)', 'Cuatro bombillas LED de bajo consumo, luz cálida.',
		'Casquillo E27', '9 W', 'Luz cálida', '', '',
		100, 'Iluminación', 12.50, 9.99, 1, DATEADD(DAY, -20, LOCALTIMESTAMP(0))),
	(11, 'Casco de Ciclismo', 'Casco ligero con ventilación para carretera y montaña.',
		'Talla regulable', '18 ventilaciones', '', '', '',
		10, 'Ciclismo', 45.00, 0, 1, TIMESTAMP '2023-06-15 08:00:00'),
	(12, 'Luces para Bicicleta', 'Juego de luz delantera y trasera recargables por USB.',
		'Recargables por USB', '', '', '', '',
		25, 'Ciclismo', 18.00, 15.00, 1, TIMESTAMP '2023-07-22 16:20:00'),
	(13, 'Zapatillas de Running', 'Zapatillas con amortiguación para asfalto.',
		'Amortiguación reactiva', 'Peso 250 g', 'Suela de goma', '', '',
		6, 'Running', 89.90, 74.90, 1, DATEADD(DAY, -1, LOCALTIMESTAMP(0))),
	(14, 'Camiseta Técnica', 'Camiseta transpirable de manga corta.',
		'Tejido transpirable', '', '', '', '',
		40, 'Running', 21.00, 0, 1, TIMESTAMP '2023-05-30 10:10:00');
ALTER TABLE productos ALTER COLUMN id RESTART WITH 15;

INSERT INTO noticias (refer, texto, fecha) VALUES
	('101', 'Nueva tienda en Getafe: ven a conocerla y llévate un 10 % de descuento.', DATE '2024-03-01'),
	('102', 'Rebajas de primavera en toda la sección de Deportes.', DATE '2024-04-10'),
	('103', 'Envío gratuito en pedidos de más de 30 €.', DATE '2024-05-02');

INSERT INTO tiendas (nombre, ciudad, direccion, telefono1, telefono2, correo, horario1, horario2, comentarios, lat, lon) VALUES
	('Tienda Sol', 'Madrid', 'Calle del Carmen 12', '913 000 001', '', 'sol@catalogo.example',
		'Lunes a sábado 10:00-21:00', 'Domingos 11:00-20:00', 'Junto a la Puerta del Sol.', 40.4180, -3.7060),
	('Tienda Fuencarral', 'Madrid', 'Avenida del Norte 25', '913 000 002', '600 000 002', 'fuencarral@catalogo.example',
		'Lunes a viernes 10:00-20:00', 'Sábados 10:00-14:00', 'Aparcamiento gratuito.', 40.5024, -3.7038),
	('Tienda Getafe', 'Getafe', 'Calle Madrid 40', '916 000 003', '', 'getafe@catalogo.example',
		'Lunes a sábado 10:00-21:00', '', 'Recogida de pedidos en tienda.', 40.3057, -3.7329),
	('Tienda Barcelona', 'Barcelona', 'Carrer de Pelai 8', '933 000 004', '', 'barcelona@catalogo.example',
		'Lunes a sábado 10:00-21:00', '', '', 41.3870, 2.1700);

INSERT INTO pedidos (pedido, idcliente, estado, fecha, iva, gastosenvio, precio) VALUES
	('2024-02-14 11:30:00', 1, 2, DATE '2024-02-14', 21, 0.00, 337.59),
	('2024-05-03 18:45:10', 1, 1, DATE '2024-05-03', 21, 4.95, 29.13);

INSERT INTO lineaspedido (pedido, idproducto, nombre, precio, cantidad) VALUES
	('2024-02-14 11:30:00', 3, 'Tablet 10" 64 GB', 249.00, 1),
	('2024-02-14 11:30:00', 12, 'Luces para Bicicleta', 15.00, 2),
	('2024-05-03 18:45:10', 10, 'Bombillas LED E27 (pack 4)', 9.99, 2);

-- clients of AccountTest's jobs that change or delete the account, one each, so that no other
-- test's client (maria, jorge) changes: password, email and delete account, single pane and two panes
INSERT INTO clientes (usuario, password, correo, direccion, poblacion) VALUES
	('lucia', 'lucia2024', 'lucia@correo.example', 'Calle de Alcalá 20', 'Madrid'),
	('pablo', 'pablo2024', 'pablo@correo.example', 'Calle Larios 3', 'Málaga'),
	('ana', 'ana2024', 'ana@correo.example', 'Plaza del Pilar 1', 'Zaragoza'),
	('carmen', 'carmen2024', 'carmen@correo.example', 'Calle Colón 8', 'Valencia'),
	('diego', 'diego2024', 'diego@correo.example', 'Gran Vía 30', 'Bilbao'),
	('elena', 'elena2024', 'elena@correo.example', 'Rúa do Franco 4', 'Santiago de Compostela');

-- Rows only the cart area's tests (CestaTest, PedidosTest) use, so that placing and finishing
-- orders changes nothing others read: rosa places orders; the 'Papelería' products are in no
-- subcategory list, new list or offer list (Agenda with one unit left, Estuche short of stock,
-- Calculadora without stock); tomas has an open order to finish.
INSERT INTO clientes (usuario, password, correo, direccion, poblacion) VALUES
	('rosa', 'rosa2024', 'rosa@correo.example', 'Calle del Prado 3', 'Toledo'),
	('tomas', 'tomas2024', 'tomas@correo.example', 'Plaza Nueva 1', 'Burgos');

INSERT INTO productos (nombre, descripcion1, existencias, categoria, precio, preciooferta, cantmin, tmsp) VALUES
	('Cuaderno A4', 'Cuaderno de 80 hojas cuadriculadas.', 50, 'Papelería', 3.00, 0, 1, TIMESTAMP '2020-01-10 10:00:00'),
	('Agenda Anual', 'Agenda de una página por día.', 1, 'Papelería', 8.00, 0, 1, TIMESTAMP '2020-01-10 10:00:00'),
	('Estuche Escolar', 'Estuche de tela con cremallera.', 2, 'Papelería', 5.00, 0, 1, TIMESTAMP '2020-01-10 10:00:00'),
	('Calculadora Científica', 'Calculadora de 240 funciones.', 0, 'Papelería', 12.00, 0, 1, TIMESTAMP '2020-01-10 10:00:00');

INSERT INTO pedidos (pedido, idcliente, estado, fecha, iva, gastosenvio, precio)
	SELECT '2024-06-07 10:31:07', idcliente, 1, DATE '2024-06-07', 21, 4.95, 15.84 FROM clientes WHERE usuario = 'tomas';

INSERT INTO lineaspedido (pedido, idproducto, nombre, precio, cantidad)
	SELECT '2024-06-07 10:31:07', id, nombre, precio, 3 FROM productos WHERE nombre = 'Cuaderno A4';
